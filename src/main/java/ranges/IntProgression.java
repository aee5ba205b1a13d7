/*
 * Works out the real last element once, in the constructor, so isEmpty only has to compare first
 * and last in the direction of step.
 */
package ranges;

/**
 * The ints from first towards last by step. last is the final value actually reached, so for
 * 1, 6, 2 it is 5.
 */
public class IntProgression {

    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        this.first = start;
        this.last = lastElement(start, endInclusive, step);
        this.step = step;
    }

    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            // For 1, 6, 2: floorMod(6, 2) is 0 and floorMod(1, 2) is 1, floorMod(-1, 2) is 1, and
            // 6 - 1 gives 5.
            return start >= end ? end : end - Math.floorMod(Math.floorMod(end, step) - Math.floorMod(start, step), step);
        }
        return start <= end ? end : end + Math.floorMod(Math.floorMod(start, -step) - Math.floorMod(end, -step), -step);
    }

    public boolean isEmpty() {
        // A start already past the end, such as 5, 1, 1, keeps last at 1, and first 5 > 1 marks
        // the progression empty.
        return step > 0 ? first > last : first < last;
    }
}
