/*
 * Holds a large set of public int slots, each zero until something writes it, plus a fixed array
 * of twelve handler objects built in the constructor. Each handler is given a reference to this
 * table, and most also get a byte code, so the handlers share the slots through that reference.
 * The constructor's kind decides which set of handlers and which array type are created.
 */
package unnamed;

final public class SlotTable {
    /**
     * Slots are named A to Z in eight banks: upper and lower case, first without a suffix and then
     * with suffixes 0, 1 and 2. None of them is written in this class.
     */
    public int upperA;
    public int upperB;
    public int upperC;
    public int upperD;
    public int upperE;
    public int upperF;
    public int upperG;
    public int upperH;
    public int upperI;
    public int upperJ;
    public int upperK;
    public int upperL;
    public int upperM;
    public int upperN;
    public int upperO;
    public int upperP;
    public int upperQ;
    public int upperR;
    public int upperS;
    public int upperT;
    public int upperU;
    public int upperV;
    public int upperW;
    public int upperX;
    public int upperY;
    public int upperZ;

    /**
     * Lower-case bank without a suffix; like every bank, public and starting at 0.
     */
    public int lowerA;
    public int lowerB;
    public int lowerC;
    public int lowerD;
    public int lowerE;
    public int lowerF;
    public int lowerG;
    public int lowerH;
    public int lowerI;
    public int lowerJ;
    public int lowerK;
    public int lowerL;
    public int lowerM;
    public int lowerN;
    public int lowerO;
    public int lowerP;
    public int lowerQ;
    public int lowerR;
    public int lowerS;
    public int lowerT;
    public int lowerU;
    public int lowerV;
    public int lowerW;
    public int lowerX;
    public int lowerY;
    public int lowerZ;

    /**
     * Suffix-0 banks, upper case here and lower case below.
     */
    public int upperA0;
    public int upperB0;
    public int upperC0;
    public int upperD0;
    public int upperE0;
    public int upperF0;
    public int upperG0;
    public int upperH0;
    public int upperI0;
    public int upperJ0;
    public int upperK0;
    public int upperL0;
    public int upperM0;
    public int upperN0;
    public int upperO0;
    public int upperP0;
    public int upperQ0;
    public int upperR0;
    public int upperS0;
    public int upperT0;
    public int upperU0;
    public int upperV0;
    public int upperW0;
    public int upperX0;
    public int upperY0;
    public int upperZ0;

    public int lowerA0;
    public int lowerB0;
    public int lowerC0;
    public int lowerD0;
    public int lowerE0;
    public int lowerF0;
    public int lowerG0;
    public int lowerH0;
    public int lowerI0;
    public int lowerJ0;
    public int lowerK0;
    public int lowerL0;
    public int lowerM0;
    public int lowerN0;
    public int lowerO0;
    public int lowerP0;
    public int lowerQ0;
    public int lowerR0;
    public int lowerS0;
    public int lowerT0;
    public int lowerU0;
    public int lowerV0;
    public int lowerW0;
    public int lowerX0;
    public int lowerY0;
    public int lowerZ0;

    /**
     * Suffix-1 banks, upper case here and lower case below.
     */
    public int upperA1;
    public int upperB1;
    public int upperC1;
    public int upperD1;
    public int upperE1;
    public int upperF1;
    public int upperG1;
    public int upperH1;
    public int upperI1;
    public int upperJ1;
    public int upperK1;
    public int upperL1;
    public int upperM1;
    public int upperN1;
    public int upperO1;
    public int upperP1;
    public int upperQ1;
    public int upperR1;
    public int upperS1;
    public int upperT1;
    public int upperU1;
    public int upperV1;
    public int upperW1;
    public int upperX1;
    public int upperY1;
    public int upperZ1;

    public int lowerA1;
    public int lowerB1;
    public int lowerC1;
    public int lowerD1;
    public int lowerE1;
    public int lowerF1;
    public int lowerG1;
    public int lowerH1;
    public int lowerI1;
    public int lowerJ1;
    public int lowerK1;
    public int lowerL1;
    public int lowerM1;
    public int lowerN1;
    public int lowerO1;
    public int lowerP1;
    public int lowerQ1;
    public int lowerR1;
    public int lowerS1;
    public int lowerT1;
    public int lowerU1;
    public int lowerV1;
    public int lowerW1;
    public int lowerX1;
    public int lowerY1;
    public int lowerZ1;

    /**
     * The upper suffix-2 bank stops at J with ten slots, while the lower suffix-2 bank runs to Z.
     */
    public int upperA2;
    public int upperB2;
    public int upperC2;
    public int upperD2;
    public int upperE2;
    public int upperF2;
    public int upperG2;
    public int upperH2;
    public int upperI2;
    public int upperJ2;

    public int lowerA2;
    public int lowerB2;
    public int lowerC2;
    public int lowerD2;
    public int lowerE2;
    public int lowerF2;
    public int lowerG2;
    public int lowerH2;
    public int lowerI2;
    public int lowerJ2;
    public int lowerK2;
    public int lowerL2;
    public int lowerM2;
    public int lowerN2;
    public int lowerO2;
    public int lowerP2;
    public int lowerQ2;
    public int lowerR2;
    public int lowerS2;
    public int lowerT2;
    public int lowerU2;
    public int lowerV2;
    public int lowerW2;
    public int lowerX2;
    public int lowerY2;
    public int lowerZ2;

    /**
     * Declared as Object[] but at run time holds a SlotAction[] or a SlotCallback[], so storing an
     * element of another type throws ArrayStoreException.
     */
    final public Object[] handlers;

    /**
     * Kind 1 builds the SlotAction set and any other value builds the SlotCallback set. Each
     * handler is given this before handlers is assigned, so a handler constructor that read
     * handlers would see null.
     */
    public SlotTable(final byte kind) {
        switch (kind) {
            case 1:
                // SlotTask appears twice, at index 0 with code 0 and at index 9 with code 1.
                this.handlers = new SlotAction[] { new SlotTask(this, (byte) 0), new SlotTimer(this, (byte) 6),
                        new ServiceHolder(this, (byte) 12), new SlotSetter(this, (byte) 13), new SlotObserver(this, (byte) 6),
                        new SlotFactory(this, (byte) 9), new SlotResolver(this, (byte) 11), new PurchaseRunnable(this, (byte) 13),
                        new CompletionListener(this, (byte) 11), new SlotTask(this, (byte) 1), new ContentSource(this, (byte) 11),
                        new SlotBinder(this, (byte) 11) };
                return;
            default:
                // SlotInitializer appears at index 0 with code 0 and at index 9 with code 1;
                // SlotDiffer and ClickListener take no code.
                this.handlers = new SlotCallback[] { new SlotInitializer(this, (byte) 0),
                        new DiffCallback(this, (byte) 23), new SlotDiffer(this),
                        new StorageEnv(this, (byte) 25), new ClickListener(this),
                        new PageWrapper(this, (byte) 27), new SlotLoader(this, (byte) 2),
                        new CancelCallback(this, (byte) 29), new TrashCallback(this, (byte) 29),
                        new SlotInitializer(this, (byte) 1), new HostHolder(this, (byte) 28),
                        new SlotSetter(this, (byte) 0) };
                return;
        }
    }
}
