package konfetti.callbacks;

import ck.b_2;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Base interface used for receiving events
 */
public interface KonfettiListener {
    /**
     * @param konfettiView      Which konfettiView emitted this callback
     * @param particleSystem    Which particle starts
     * @param activeParticles   What activeParticles are active on screen
     */
    void onParticleSystemStarted(KonfettiView konfettiView, b_2 particleSystem, int activeParticles);

    /**
     * @param konfettiView      Which konfettiView emitted this callback
     * @param particleSystem    Which particleSystem ended
     * @param activeParticles   What activeParticles are active on screen
     */
    void onParticleSystemEnded(KonfettiView konfettiView, b_2 particleSystem, int activeParticles);
}
