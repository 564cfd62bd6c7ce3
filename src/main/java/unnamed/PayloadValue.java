package unnamed;

/** The payload NamedPayload pairs with a name (written from NamedPayload, which only holds it). */
public class PayloadValue {
}
