/*
 * Picks the closest supported sample rate.
 */
package unnamed;

public abstract class SampleRates {

    /**
     * The rate in rates nearest to wanted; of two at the same distance, the first.
     */
    public static int nearestValue(int[] rates, int wanted) {
        // rates must not be empty, or rates[0] throws. For example, {44100, 48000} with 46050 ties
        // at a distance of 1950, and the strict < keeps 44100.
        int nearest = rates[0];
        for (int rate : rates) {
            if (Math.abs(rate - wanted) < Math.abs(nearest - wanted)) {
                nearest = rate;
            }
        }
        return nearest;
    }
}
