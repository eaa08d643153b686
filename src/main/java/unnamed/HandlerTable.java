/*
 * Holds twelve handler objects chosen by variant, along with 192 public int slots. Each handler
 * gets a reference to this table and, apart from TableHook and Wrapper, a byte tag. The reference
 * is handed over before the constructor finishes, and the slots stay at zero until something
 * writes them.
 */
package unnamed;

public final class HandlerTable {
    /**
     * Declared Object[] so either array fits. Its runtime type is TableHandler[] or TableEntry[],
     * so storing an element of the other type throws ArrayStoreException.
     */
    public final Object[] entries;
    /**
     * No code in this class writes the slots; all start at zero.
     */
    public int slot0, slot1, slot2, slot3;
    public int slot4, slot5, slot6, slot7;
    public int slot8, slot9, slot10, slot11;
    public int slot12, slot13, slot14, slot15;
    public int slot16, slot17, slot18, slot19;
    public int slot20, slot21, slot22, slot23;
    public int slot24, slot25, slot26, slot27;
    public int slot28, slot29, slot30, slot31;
    public int slot32, slot33, slot34, slot35;
    public int slot36, slot37, slot38, slot39;
    public int slot40, slot41, slot42;
    public int slot43, slot44, slot45;
    public int slot46, slot47, slot48;
    public int slot49, slot50, slot51;
    public int slot52, slot53, slot54;
    public int slot55, slot56, slot57;
    public int slot58, slot59, slot60;
    public int slot61, slot62, slot63;
    public int slot64, slot65, slot66;
    public int slot67, slot68, slot69;
    public int slot70, slot71, slot72;
    public int slot73, slot74, slot75;
    public int slot76, slot77, slot78;
    public int slot79, slot80, slot81;
    public int slot82, slot83, slot84;
    public int slot85, slot86, slot87;
    public int slot88, slot89, slot90, slot91;
    public int slot92, slot93, slot94, slot95;
    public int slot96, slot97, slot98, slot99;
    public int slot100, slot101, slot102, slot103;
    public int slot104, slot105, slot106, slot107;
    public int slot108, slot109, slot110, slot111;
    public int slot112, slot113, slot114, slot115;
    public int slot116, slot117, slot118, slot119;
    public int slot120, slot121, slot122, slot123;
    public int slot124, slot125, slot126, slot127;
    public int slot128, slot129, slot130, slot131;
    public int slot132, slot133, slot134, slot135;
    public int slot136, slot137, slot138, slot139;
    public int slot140, slot141, slot142, slot143;
    public int slot144, slot145, slot146, slot147;
    public int slot148, slot149, slot150, slot151;
    public int slot152, slot153, slot154, slot155;
    public int slot156, slot157, slot158, slot159;
    public int slot160, slot161, slot162, slot163;
    public int slot164, slot165, slot166, slot167;
    public int slot168, slot169, slot170, slot171;
    public int slot172, slot173, slot174, slot175;
    public int slot176, slot177, slot178, slot179;
    public int slot180, slot181, slot182, slot183;
    public int slot184, slot185, slot186, slot187;
    public int slot188, slot189, slot190, slot191;

    public HandlerTable(byte variant) {
        // Only 1 selects this set; 0 or any other byte selects the TableEntry set.
        if (variant == 1) {
            entries = new TableHandler[] {
                new TableCallback(this, (byte) 10), new TableAction(this, (byte) 11), new TableOperation(this, (byte) 12),
                new TableCommand(this, (byte) 11), new AdEventSink(this, (byte) 13), new TableStep(this, (byte) 8),
                new TableJob(this, (byte) 6), new Callback2(this, (byte) 9), new TableTask(this, (byte) 3),
                new TableRoutine(this, (byte) 6), new TableHook(this), new TableWorker(this, (byte) 10)
            };
        } else {
            // AdEventSink and Callback2 appear in both sets but are tagged 0 here, against 13 and
            // 9 in the other set.
            entries = new TableEntry[] {
                new SensorHolder(this, (byte) 24), new TaggedWrapper2(this, (byte) 24), new GameStateHolder(this, (byte) 27), new Wrapper(this),
                new ContentInfoWrapper(this, (byte) 28), new ContentInfoHolder(this, (byte) 28), new AdEventSink(this, (byte) 0),
                new TableProcedure(this, (byte) 26), new ControllerHolder(this, (byte) 26), new Callback2(this, (byte) 0),
                new AtomicCounter(this, (byte) 24), new ClickCallback(this, (byte) 27)
            };
        }
    }
}
