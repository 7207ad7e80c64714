/*
 * A process-wide manager, created once through getInstance, that holds a one-stream SoundPool and
 * records of playing streams and queued sound tasks. stopAll cancels every queued task and its
 * Future, then stops each recorded stream under lock. clearAll only forgets stream ids and does
 * not stop anything. streamIdList is guarded by lock, while streamIds and tasks are concurrent
 * maps.
 */
package app.tts;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SoundManager implements AudioManager.OnAudioFocusChangeListener {

	public static SoundManager INSTANCE;

	public SoundPool m_soundPool;
	public ExecutorService m_executor = Executors.newSingleThreadExecutor();
	public Object lock = new Object();
	public ConcurrentHashMap<String, Integer> streamIds = new ConcurrentHashMap<>();
	public List<Integer> streamIdList = new ArrayList<>();
	public ConcurrentHashMap<CancellableRunnable, Future<?>> tasks = new ConcurrentHashMap<>();

	/**
	 * Synchronized so that two threads cannot both see null and build two managers. The context is
	 * used only on the first call.
	 */
	public synchronized static SoundManager getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new SoundManager(context);
		}
		return INSTANCE;
	}


	public SoundManager(Context context)
	{
		new MediaPlayer().release();

		Context c = context.getApplicationContext();
		try {
			AudioManager am = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
			// With a limit of one stream, starting a new sound on this pool stops the one already
			// playing.
			m_soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error error) {
			error.printStackTrace();
		}
	}

	public void stopAll()
	{
		if (tasks != null) {
			for (Map.Entry<SoundManager.CancellableRunnable, Future<?>> entry : tasks.entrySet()) {
				entry.getKey()
						.cancel();
				// cancel(true) also interrupts a task that is already running. Before that, the
				// runnable's own cancel has already been called.
				entry.getValue()
						.cancel(true);
			}
			tasks.clear();
		}

		synchronized (lock) {
			if (m_soundPool != null && streamIdList != null && streamIdList.size() > 0) {
				for (Integer integer : streamIdList) {
					m_soundPool.stop(integer);
				}
				streamIdList.clear();
			}
		}
	}
	
	public void clearAll()
	{
		if (streamIds != null) {
			streamIds.clear();
		}
		
		synchronized (lock) {
			if (streamIdList != null) {
				streamIdList.clear();
			}
		}

	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		Log.e("audiofocus","SoundUtils focusChange="+focusChange);
	}


	public interface CancellableRunnable extends Runnable {

		void cancel();
	}
}
