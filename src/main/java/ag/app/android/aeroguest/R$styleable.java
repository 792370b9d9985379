/*
 * Exposes named int arrays as public constants, one array per component name, each holding integer
 * ids in a set order. Nothing in the class computes, reads or changes them, so every edit here is
 * an edit to data that other code consumes.
 */
package ag.app.android.aeroguest;

public final class R$styleable {
    /**
     * Position matters. Code that reads an entry by its index into one of these arrays depends on
     * the order written here, so inserting an id shifts every later index by one. In this array
     * the three ids sit at indices 0, 1 and 2.
     */
    public static final int[] AGEditText = {16843088, 2130969125,
            2130969132};
    public static final int[] StarRating = { 2130968709, 2130969079,
            2130969830, 2130969925};
    public static final int[] AGSheetHeaderComponent = {2130969882};
    public static final int[] PhoneNumberField = {2130970166, 2130970167};
    public static final int[] Disclaimer = {2130969094};
    /**
     * With fourteen entries this is the longest array here, so its indices run from 0 to 13.
     */
    public static final int[] MaterialEditText = {16844118, 2130968576, 2130968577,
            2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
            2130969236, 2130969265, 2130969551, 2130969556,
            2130969557, 2130970063};
    public static final int[] RangeSliderItem = {2130969569, 2130969599,
            2130969839};
    /**
     * final makes only the reference constant, not the contents. A write to any element at run
     * time would change what every reader of this shared array sees.
     */
    public static final int[] AgButton = {2130968677, 2130968744, 2130968747, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758,
            2130968759, 2130968760, 2130968764, 2130969505, 2130969506};
    public static final int[] FloatingButtonComponent = {2130969289};
    public static final int[] TextButtonWithArrow = {2130968653, 2130968654};
    public static final int[] Stepper = {2130969944, 2130969945, 2130969946};
    public static final int[] IconWithDescription = {2130969275, 2130969276};
    public static final int[] AGTabComponent = {2130969995};
    public static final int[] AgImageButton = { 2130968749, 2130969293};
    public static final int[] AGTextArea = {2130970043};
    public static final int[] MinibarItem = {2130968633, 2130969090, 2130969248, 2130969264, 2130969285};
    public static final int[] PasswordField = {2130969686};
    public static final int[] CustomEditText = {2130968578, 2130968579, 2130968585, 2130968586, 2130969295};
    public static final int[] MaterialAGTextView = {2130968589, 2130968590, 2130968591};
    public static final int[] UnderlinedItem = { 2130968730, 2130969272, 2130969329, 2130969346, 2130969351, 2130969877,
            2130969888, 2130969889, 2130970157};
    public static final int[] DateField = {2130969316};
    public static final int[] NavBar = {2130969642, 2130969643, 2130969644, 2130969749, 2130969750, 2130969884, 2130969890};
    public static final int[] AgTextButton = {2130969231, 2130970003, 2130970049};
    public static final int[] StepProgressBar = {2130969725};
    public static final int[] SelectableBubbleItem = {2130969080, 2130969831, 2130969879,
            2130969907, 2130969908};
    public static final int[] OpeningHourTimeItem = {2130969146, 2130969931};
    public static final int[] SwipeRevealLayout = {2130969108, 2130969109, 2130969190, 2130969596, 2130969611};
    public static final int[] AGToggleButtons = {2130970109, 2130970110};
    public static final int[] SignUpFieldsComponent = {2130969894};
    public static final int[] FloorText = {2130969201};
    /**
     * Every array in the class, this one included, lists its values in ascending numeric order.
     * Keeping that order when adding an id means a new entry's index follows from its value.
     */
    public static final int[] SnackbarLayout = {16843039, 2130968629, 2130968648, 2130968682,
            2130968685, 2130968686, 2130969134, 2130969563};
    public static final int[] AgSingleStepper = {2130969570, 2130969571, 2130969602, 2130969603, 2130970068, 2130970148};
    public static final int[] AGTextView = {2130968639, 2130968858, 2130969250, 2130969251, 2130969503, 2130969504,
            2130969510, 2130969910};
}
