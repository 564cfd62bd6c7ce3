/*
 * Wires a RequestWorker and an ActivityCallback to this controller; callback stays null until
 * something assigns it.
 */
package unnamed;

public final class RequestController {
    public final RequestWorker worker;
    public final ActivityCallback handler = new ActivityCallback(this, (byte) 1);
    public ValueSupplier callback;

    public RequestController(RequestSource person) {
        this.worker = new RequestWorker(this, person);
    }
}
