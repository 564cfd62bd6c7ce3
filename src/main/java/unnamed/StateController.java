package unnamed;

/** The first commit's DispatchTask2 case 13 target, told update(true); no file shows what update does. */
public interface StateController {
    void update(boolean value);
}
