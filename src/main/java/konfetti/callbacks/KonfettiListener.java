package konfetti.callbacks;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;

/**
 * Base interface used for receiving events
 */
public interface KonfettiListener {
    /**
     * @param konfettiView      Which konfettiView emitted this callback
     * @param particleSystem    Which particle starts
     * @param activeParticles   What activeParticles are active on screen
     */
    void onParticleSystemStarted(KonfettiView konfettiView, ParticleSystem particleSystem, int activeParticles);

    /**
     * @param konfettiView      Which konfettiView emitted this callback
     * @param particleSystem    Which particleSystem ended
     * @param activeParticles   What activeParticles are active on screen
     */
    void onParticleSystemEnded(KonfettiView konfettiView, ParticleSystem particleSystem, int activeParticles);
}
