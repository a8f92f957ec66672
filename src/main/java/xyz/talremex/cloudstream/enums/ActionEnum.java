/*
 * Lists the kinds of change a message can carry and holds header-test expression strings, each
 * comparing the "action" header with one constant's name.
 */
package xyz.talremex.cloudstream.enums;

public enum ActionEnum {
    CREATE,
    DELETE,
    EDIT,
    UPDATE,
    OTHER;

    public static final String ACTION_TAG = "action";
    /**
     * Takes a header name, then a value: formatting with ACTION_TAG and CREATE yields exactly the
     * CREATE_CONDITION text.
     */
    public static final String CONDATION_EXPRESSION ="headers['%s']=='%s'";

    /**
     * These literals are written out, so renaming a constant or ACTION_TAG means editing them by
     * hand.
     */
    public static final String CREATE_CONDITION =   "headers['action']=='CREATE'";
    public static final String DELETE_CONDITION =   "headers['action']=='DELETE'";
    public static final String EDIT_CONDITION   =   "headers['action']=='EDIT'";
    public static final String UPDATE_CONDITION =   "headers['action']=='UPDATE'";
    public static final String OTHER_CONDITION  =   "headers['action']=='OTHER'";

    // Prints the Java declaration of a *_CONDITION constant for every action.
    public static void buildConditions (){
        for (ActionEnum action:ActionEnum.values()){
            System.out.printf("public static final String %s_CONDITION = \"headers['%s']=='%s'\";%n",action,ACTION_TAG,action);
        }
    }
}
