package unnamed;

/** One subject of the grades page: its name, grade and weight as typed. */
public final class GradeRow {
    public String name = "";
    public String grade = "";
    public String weight = "";
}
