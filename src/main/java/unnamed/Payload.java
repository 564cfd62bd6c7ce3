package unnamed;

/** The payload ValuePayload holds (written from ValuePayload, which only holds it). */
public class Payload {
}
