// Stand-in for the binder-call type of the ads SDK's internals (shrunk name i5_2; not served here),
// which the shrinker merged into app.audio.MediaAudioHelper: zza_4 makes the call.
package za;

public interface i5_2 {
    Object zza_4();
}
