package unnamed;

/**
 * Who hears the end of a SAF unzip (TaskRunnable5 kind 7's constructor takes one and does not keep it);
 * no file calls a member of it.
 */
public interface ResultListener3 {
}
