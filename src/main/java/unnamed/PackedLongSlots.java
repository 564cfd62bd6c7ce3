/*
 * Maps a packed string to eleven nullable Long slots keyed 0 to 10, and back. The constructor
 * parses through the inherited o and copies keys 0 to 10. n rebuilds a map containing all eleven
 * keys from the current slots.
 */
package unnamed;

import java.util.HashMap;

public final class PackedLongSlots extends gab {

    public Long slot0;
    public Long slot1;
    public Long slot2;
    public Long slot3;
    public Long slot4;
    public Long slot5;
    public Long slot6;
    public Long slot7;
    public Long slot8;
    public Long slot9;
    public Long slot10;

    public PackedLongSlots(String packed) {
        HashMap<Integer, Long> map = o(packed);

        // When o returns null every slot stays null. A missing key also leaves its slot null, and
        // keys outside 0 to 10 are dropped.
        if (map != null) {
            slot0 = map.get(0);
            slot1 = map.get(1);
            slot2 = map.get(2);
            slot3 = map.get(3);
            slot4 = map.get(4);
            slot5 = map.get(5);
            slot6 = map.get(6);
            slot7 = map.get(7);
            slot8 = map.get(8);
            slot9 = map.get(9);
            slot10 = map.get(10);
        }
    }

    @Override
    public final HashMap n() {
        HashMap<Integer, Long> map = new HashMap<>();

        // Null slots are still put, so the map has eleven entries, some possibly null.
        map.put(0, slot0);
        map.put(1, slot1);
        map.put(2, slot2);
        map.put(3, slot3);
        map.put(4, slot4);
        map.put(5, slot5);
        map.put(6, slot6);
        map.put(7, slot7);
        map.put(8, slot8);
        map.put(9, slot9);
        map.put(10, slot10);

        return map;
    }
}
