package unnamed;

/** An item of the third home generation's overlay (ClickHost), as ItemClickListener2 hands it on; no file reads a member of it. */
public class HomeItem {
}
