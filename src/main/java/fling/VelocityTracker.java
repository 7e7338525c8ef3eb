/*
 * Tracks pointer velocity by splitting each packed position into x and y floats and feeding them
 * to two per-axis estimators that share one strategy chosen at construction. Callers add timed
 * positions, then ask for a packed velocity capped separately on each axis; reset clears both
 * estimators. The start time and last time are plain fields that VelocityUtils reads and writes
 * while it feeds events in, and they are not used by the tracker's own calculations.
 */
package fling;

import checks.Preconditions;

import geometry.Offset;

import units.Velocities;
import units.Velocity;

public final class VelocityTracker {

    public final void addPosition(long timeMillis, long position) {
        // x is packed in the high 32 bits, y in the low 32 bits
        xEstimator.addDataPoint(timeMillis, Float.intBitsToFloat((int) (position >> 32)));
        yEstimator.addDataPoint(timeMillis, Float.intBitsToFloat((int) (position & 0xffffffffL)));
    }

    public final long calculateVelocity(long maximumVelocity) {
        // Both components of the cap must be strictly positive, and a zero or negative component
        // is reported through Preconditions.checkFailed with the formatted value.
        if (!(Velocity.getX(maximumVelocity) > 0.0F && Velocity.getY(maximumVelocity) > 0.0F)) {
            Preconditions.checkFailed("maximumVelocity should be a positive value. You specified=" + Velocity.format(maximumVelocity));
        }
        return Velocities.of(
            this.xEstimator.calculateVelocity(Velocity.getX(maximumVelocity)),
            this.yEstimator.calculateVelocity(Velocity.getY(maximumVelocity))
        );
    }

    private final AxisVelocityTracker.Strategy strategy;
    private final AxisVelocityTracker xEstimator;
    private final AxisVelocityTracker yEstimator;
    private long startTime;
    private long lastTime;


    public VelocityTracker() {
        // The strategy is read from the VelocityUtils flag once, so each tracker keeps the
        // strategy it was built with.
        this.strategy = VelocityUtils.useImpulse()
            ? AxisVelocityTracker.Strategy.Impulse
            : AxisVelocityTracker.Strategy.Lsq2;
        this.xEstimator = new AxisVelocityTracker(false, this.strategy, 1, null);
        this.yEstimator = new AxisVelocityTracker(false, this.strategy, 1, null);
        this.startTime = Offset.Companion.getZero();
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getLastTime() {
        return this.lastTime;
    }

    public final void reset() {
        this.xEstimator.resetTracking();
        this.yEstimator.resetTracking();
        // Only lastTime is cleared here, and startTime keeps whatever value it held.
        this.lastTime = 0L;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
