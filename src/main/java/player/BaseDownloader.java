package player;

import voice.AudioBackend;

/**
 * download.FileDownloader's name for the session voice: all of its steps are in AudioBackend.
 */
public abstract class BaseDownloader extends AudioBackend {
}
