package unnamed;

/** What HomeRepository.placeItem hands on with a drop (the first commit names the type only; no member is read). */
public final class DropInfo {
}
