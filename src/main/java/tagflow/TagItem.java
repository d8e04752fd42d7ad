package tagflow;

/** One tag of a tag row: its text and colours ("#RRGGBB"; empty: the row's defaults). */
public class TagItem {
    public String text;
    public String textColor;
    public String bgColor;
}
