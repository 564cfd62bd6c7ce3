package com.mh.xiaomilauncher.springback.view;

class SpringOperator {

    private final double omegaSquared;
    private final double dampingTerm;

    /**
     * omegaSquared is (2π/response)², so a response of 0.5 gives (4π)² ≈ 157.9. springResponse
     * must be nonzero.
     */
    public SpringOperator(float springDamping, float springResponse) {
        omegaSquared = Math.pow(2 * Math.PI / springResponse, 2);
        dampingTerm = springDamping * 4 * Math.PI / springResponse;
    }

    // Advances the velocity by one time step of a damped spring pulling offset towards toOffset.
    public double stepVelocity(double velocity, float dt, double toOffset, double offset) {
        // One explicit Euler step. The spring term is narrowed to float before it is added.
        return velocity * (1 - dampingTerm * dt) + (float) (omegaSquared * (toOffset - offset) * dt);
    }
}
