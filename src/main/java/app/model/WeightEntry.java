package app.model;

/**
 * One weight record of a day: height and weight at the time date (epoch milliseconds).
 */
public class WeightEntry {
    public double height;
    public double weight;
    public long date;

    public WeightEntry(double height, double weight, long date) {
        this.height = height;
        this.weight = weight;
        this.date = date;
    }
}
