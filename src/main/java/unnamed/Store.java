package unnamed;

/** The store StoreHolder creates (written from StoreHolder: built with no arguments). */
public class Store {
}
