/*
 * Holds year, month and day, each boxed so any of them can be null; for "--05-17", only the year
 * is null.
 */
package unnamed;

/**
 * A date whose year may be null, as in "--05-17".
 */
public final class PartialDate {
    public final Integer year;
    public final Integer month;
    public final Integer day;

    public PartialDate(Integer year, Integer month, Integer day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
