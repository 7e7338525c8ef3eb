/*
 * Feeds pointer change events into a VelocityTracker and provides the numeric helpers behind
 * velocity estimation. updateAt picks an impulse path or a legacy path from a static flag, and
 * both clear the tracker when a gesture starts, then add the event's historical points before the
 * event's own point. The impulse path also measures the pause before a gesture ends against the
 * tracker's last time. lsq2 turns samples into a signed velocity through an accumulated energy,
 * and fitPolynomial solves a least-squares polynomial fit by orthonormalizing the rows of a design
 * matrix.
 */
package fling;

import java.util.List;

import kotlin.collections.ArraysKt;

import checks.Preconditions;

import geometry.Offset;

import pointer.HistoricalPoint;
import pointer.PointerChange;
import pointer.PointerChanges;

public abstract class VelocityUtils {
    public static final void setSample(
        final DataPoint[] samples,
        final int index,
        final long t,
        final float value
    ) {
        updateSample(samples, index, t, value);
    }

    private static final void updateSample(
        final DataPoint[] samples,
        final int index,
        final long t,
        final float value
    ) {
        // The DataPoint already in the slot is reused and a new one is created only for an empty
        // slot, and the index must lie inside the array.
        DataPoint sample = samples[index];
        if (sample == null) {
            samples[index] = new DataPoint(t, value);
        } else {
            sample.setTime(t);
            sample.setValue(value);
        }

    }

    public static final boolean useImpulse() {
        return useImpulse;
    }

    public static final void update(
        final VelocityTracker tracker,
        final PointerChange event
    ) {
        // Passes Offset zero as the maxAge argument.
        updateAt(tracker, event, Offset.Companion.getZero());
    }

    public static final void updateAt(
        final VelocityTracker tracker,
        final PointerChange event,
        final long maxAge
    ) {
        // enabled is initialised to true, which selects the impulse path.
        if (enabled) {
            updateImpulse(tracker, event, maxAge);
        } else {
            updateLegacy(tracker, event, maxAge);
        }
    }

    private static final void updateLegacy(
        final VelocityTracker tracker,
        final PointerChange event,
        final long maxAge
    ) {
        // On a gesture start, startTime is reseeded from the event's raw position before the
        // estimators are cleared.
        if (PointerChanges.startsGesture(event)) {
            tracker.setStartTime(event.getRawPosition());
            tracker.reset();
        }

        long prevTimestamp = event.getPreviousRawPosition();
        List history = event.getHistorical();
        int size = history.size();

        for (int index = 0; index < size; ++index) {
            HistoricalPoint p = (HistoricalPoint) history.get(index);
            // Each historical point moves startTime by its raw-position difference from the point
            // before it, so startTime follows the raw position step by step.
            long dt = Offset.minus(p.getRawPosition(), prevTimestamp);
            prevTimestamp = p.getRawPosition();
            tracker.setStartTime(Offset.plus(tracker.getStartTime(), dt));
            tracker.addPosition(
                p.getUptime(),
                Offset.plus(tracker.getStartTime(), maxAge)
            );
        }

        // The event's own point is added last, and its delta is taken from the final historical
        // point, or from the previous raw position when there is no history.
        long dt = Offset.minus(event.getRawPosition(), prevTimestamp);
        tracker.setStartTime(Offset.plus(tracker.getStartTime(), dt));
        tracker.addPosition(event.getUptime(), Offset.plus(tracker.getStartTime(), maxAge));
    }

    private static final void updateImpulse(
        final VelocityTracker tracker,
        final PointerChange event,
        final long maxAge
    ) {
        // Unlike the legacy path, startTime is left alone here and each point's position is passed
        // in directly.
        if (PointerChanges.startsGesture(event)) {
            tracker.reset();
        }
        // An ending event adds no samples, so the release position never enters the estimate.
        if (!PointerChanges.endsGesture(event)) {
            List history = event.getHistorical();
            int size = history.size();

            for (int index = 0; index < size; ++index) {
                HistoricalPoint p = (HistoricalPoint) history.get(index);
                tracker.addPosition(p.getUptime(), Offset.plus(p.getPosition(), maxAge));
            }

            tracker.addPosition(event.getUptime(), Offset.plus(event.getPosition(), maxAge));
        }

        // a long pause before the gesture ends discards the collected samples
        if (PointerChanges.endsGesture(event) && event.getUptime() - tracker.getLastTime() > 40L) {
            // The comparison is strict, so a pause of exactly 40 keeps the samples and 41 clears
            // them.
            tracker.reset();
        }

        // lastTime is set on every event, ending ones included, so the next pause is measured from
        // this uptime.
        tracker.setLastTime(event.getUptime());
    }

    public static final float computeLsq2(
        final float[] x,
        final float[] y,
        final int n,
        final boolean reverseLoop
    ) {
        return lsq2(x, y, n, reverseLoop);
    }

    private static final float lsq2(
        final float[] x,
        final float[] y,
        final int n,
        final boolean reverseLoop
    ) {
        // Requires n of at least 1 with both arrays at least n long, and for n == 1 the loop is
        // skipped and 0 is returned.
        int last = n - 1;
        float yn = y[last];
        float rsquared = 0.0F;
        int i = last;

        // walks the samples from newest to oldest, accumulating the energy of each segment
        while (i > 0) {
            int prev = i - 1;
            float yi = y[prev];
            // Equal consecutive y values are skipped so the division never has a zero divisor, and
            // yn still steps back to yi.
            if (yn != yi) {
                // When reverseLoop is set, the earlier x value negated is used in place of the
                // difference of the two x values.
                float v = (reverseLoop ? -x[prev] : x[i] - x[prev]) / (yn - yi);

                // The energy gathered so far is turned back into a signed velocity, sign(e) *
                // sqrt(2|e|), then subtracted from v before weighting by |v|.
                rsquared += (v - Math.signum(rsquared) * (float) Math.sqrt(2 * Math.abs(rsquared))) * Math.abs(v);
                // Only the newest segment's contribution is halved, because at that point it is
                // the whole accumulated energy.
                if (i == last) {
                    rsquared *= 0.5F;
                }
            }

            i--;
            yn = yi;
        }

        // For example, x = {0, 10} and y = {0, 2} give v = 5 and energy 25, halved to 12.5, so the
        // result is sqrt(25) = 5.
        return Math.signum(rsquared) * (float) Math.sqrt(2 * Math.abs(rsquared));
    }

    private static final float dot(float[] a, float[] b) {
        // The loop runs over a's length, so b must be at least as long as a.
        int length = a.length;
        float sum = 0.0F;
        for (int i = 0; i < length; i++) {
            sum += a[i] * b[i];
        }
        return sum;
    }

    // least-squares polynomial fit using Gram-Schmidt QR decomposition
    public static final float[] fitPolynomial(
        final float[] x,
        final float[] y,
        final int n,
        int degree,
        final float[] solution
    ) {
        if (degree < 1) {
            Preconditions.requireFailed("The degree must be at positive integer");
        }

        if (n == 0) {
            Preconditions.requireFailed("At least one point must be provided");
        }

        // The degree is capped at n - 1 because n points fix at most n coefficients, so n = 2 with
        // degree 3 fits a line.
        if (degree >= n) {
            degree = n - 1;
        }

        // Row r of the design matrix holds x raised to the power r for every point, for r from 0
        // to degree.
        int size = degree + 1;
        float[][] design = new float[size][];

        for (int row = 0; row < size; ++row) {
            design[row] = new float[n];
        }

        // Each column builds successive powers by multiplying the row above by x[col], so x = 2
        // gives 1, 2 and 4.
        for (int col = 0; col < n; ++col) {
            design[0][col] = 1.0F;

            for (int row = 1; row < size; ++row) {
                design[row][col] = design[row - 1][col] * x[col];
            }
        }

        float[][] basis = new float[size][];

        for (int row = 0; row < size; ++row) {
            basis[row] = new float[n];
        }

        float[][] gramMatrix = new float[size][];

        for (int row = 0; row < size; ++row) {
            gramMatrix[row] = new float[size];
        }

        // Gram-Schmidt step: each design row is copied, has its projections on the earlier
        // orthonormal rows removed, and is then normalized.
        for (int row = 0; row < size; ++row) {
            float[] vector = basis[row];
            ArraysKt.copyInto(design[row], vector, 0, 0, n);

            for (int prev = 0; prev < row; ++prev) {
                float[] other = basis[prev];
                float projection = dot(vector, other);

                for (int k = 0; k < n; ++k) {
                    vector[k] -= other[k] * projection;
                }
            }

            float norm = (float) Math.sqrt(dot(vector, vector));
            // Nearly dependent columns have no solution, so the fit is rejected before a division by zero.
            if (norm < 1e-06F) {
                Preconditions.requireFailed("Vectors are linearly dependent or zero so no solution");
            }

            float inverse = 1.0F / norm;

            for (int k = 0; k < n; ++k) {
                vector[k] *= inverse;
            }

            float[] gramRow = gramMatrix[row];

            // Entries left of the diagonal are zero and the others are the projection of design
            // row col onto this basis vector, which makes the matrix upper triangular.
            for (int col = 0; col < size; ++col) {
                gramRow[col] = col < row ? 0.0F : dot(vector, design[col]);
            }
        }

        // back substitution
        for (int row = degree; -1 < row; --row) {
            // Solving runs from the highest coefficient down, because each row needs only the
            // coefficients already computed above it.
            float sum = dot(basis[row], y);
            float[] gramRow = gramMatrix[row];
            int next = row + 1;

            // The known higher coefficients are subtracted from degree down to row + 1, and the
            // step is skipped for the top row.
            if (next <= degree) {
                int col = degree;
                while (true) {
                    sum -= gramRow[col] * solution[col];
                    if (col == next) {
                        break;
                    }
                    col--;
                }
            }

            // The diagonal entry equals the norm of the unnormalized vector, which was already
            // checked to be at least 1e-6.
            solution[row] = sum / gramRow[row];
        }

        // solution needs at least degree + 1 slots; it is filled in place, and slots past a capped
        // degree are left untouched.
        return solution;
    }


    /**
     * Selects updateImpulse rather than updateLegacy inside updateAt.
     */
    private static boolean enabled = true;
    /**
     * Defaults to false, so trackers are built with the Lsq2 strategy.
     */
    private static boolean useImpulse;
}
