/*
 * Runs delayed and repeating callbacks on a Handler bound to the constructing thread's looper, and
 * uses the inTime flag to block repeated taps. myTimer clears inTime, calls mListener and then
 * cancel(), so a one-shot end also stops interval runs. intervalTimeEnd reposts intervalTimer
 * until implementNumber reaches intervaTime or a pause is set. intervalTimeEndSchedule counts on a
 * java.util.Timer thread and posts each count to the Handler. getInstance shares one instance, and
 * with it all these fields.
 */
package com.lorrolor.nttools;

import android.content.Context;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * desc   : 定时器,单次调用、轮询调用、按钮防快速两次点击处理
 */

public class XNTimer {

	private Handler timehandler = new Handler();
	public interface OnTimeEndListener
	{
		void onTimeEnd();
	}
	public interface OnIntervalTimeEndListener
	{
		void OnIntervalTimeEnd(int implementNumber);
	}
	private OnTimeEndListener mListener ;
	private OnIntervalTimeEndListener intervalTimeEndListener;
	private boolean inTime = false;
	private int intervaTime = -1;//轮询次数上限
	private boolean intervalPause;
	private int intervalMilliSecond;
	private Timer scheduleTimer;
	private int implementNumber = 0;//执行次数

	/**
	 * 定时器:xx毫秒后执行
	 */
	public void doTimeEnd(int milliSecond,OnTimeEndListener listener)
	{
		this.mListener = listener;
		timehandler.postDelayed(myTimer, milliSecond);
	}
	/**
	 * Each call counts as one run and keeps implementNumber from earlier calls. With intervaTime
	 * 3, the listener sees 1 at once, then 2 and 3 on later ticks, and no more.
	 */
	public void intervalTimeEnd(int milliSecond,int intervaTime,OnIntervalTimeEndListener listener){
		this.intervalMilliSecond = milliSecond;
		this.intervalTimeEndListener = listener;
		this.intervaTime = intervaTime;
		implementNumber ++;
		if(intervalTimeEndListener != null){
			intervalTimeEndListener.OnIntervalTimeEnd(implementNumber);
		}
		timehandler.removeCallbacks(intervalTimer);
		timehandler.postDelayed(intervalTimer,milliSecond);
	}

	/**
	 * @param milliSecond   定时器间隔
	 * @param delay         执行的延迟时间
	 * @param runLong       执行次数
	 * @param listener      回调
	 */
	public void intervalTimeEndSchedule(int milliSecond, long delay, final int runLong, OnIntervalTimeEndListener listener){
		this.intervalMilliSecond = milliSecond;
		this.intervalTimeEndListener = listener;
		this.intervaTime = runLong;
		implementNumber = 1;
		if(scheduleTimer != null){
			scheduleTimer.cancel();
		}
		scheduleTimer = new Timer();
		scheduleTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// The count is copied before posting because the timer thread increments
				// implementNumber right after, while the posted Runnable runs later on the Handler
				// thread.
				final int number = implementNumber;
				timehandler.post(new Runnable() {
					@Override
					public void run() {
						if(intervalTimeEndListener != null){
							intervalTimeEndListener.OnIntervalTimeEnd(number);
						}
					}
				});
				// With runLong 3, the task delivers 1, 2 and 3 and cancels the Timer on the third
				// run.
				if(implementNumber == runLong){
					scheduleTimer.cancel();
				}
				implementNumber ++;
			}
		}, delay, intervalMilliSecond);
	}

	public void setIntervaTime(int intervaTime) {
		this.intervaTime = intervaTime;
	}
	public void setIntervalMilliSecond(int millSeconds){
		this.intervalMilliSecond = millSeconds;
	}

	/**
	 * 定时器（一次性）：xx毫秒只能执行一次xxx
	 */
	public boolean doOnceTime(Context context,int milliSecond,String str)
	{
		if (inTime)
		{
			if (context != null&& str.length()!=0)
				mToastUtils.showToast(context, str);
			// Here inTime is true, so this returns false to tell the caller to ignore the tap; the
			// first call within the window returns true.
			return !inTime;
		}
		inTime = true;
		timehandler.postDelayed(myTimer, milliSecond);
		return inTime;
	}
	/**
	 * 定时器（一次性）：xx毫秒只能执行一次xxx
	 */
	public boolean doInTime(Context context ,int milliSecond,String str,Context aaa)
	{
		// Toggles rather than blocks: the first call starts the window, shows the toast and
		// returns false, and a second call before the window ends clears inTime and returns true.
		if (inTime)
		{
			inTime = false;
			return true;
		}
		inTime = true;
		timehandler.postDelayed(myTimer, milliSecond);
		mToastUtils.showToast(context, str);
		return false;
	}

	private ToastUtils mToastUtils = new ToastUtils();
	Runnable myTimer = new Runnable() {
		public void run() {
			inTime = false;
			if (mListener!=null)
				 mListener.onTimeEnd();
			cancel();
		}
	};
	public void setIntervalPause(boolean pause)
	{
		intervalPause = pause;
		// Resuming reposts intervalTimer; while the timer is paused, the chain stops at its next
		// tick because the check in run fails.
		if (!intervalPause)
		{
			timehandler.removeCallbacks(intervalTimer);
			timehandler.postDelayed(intervalTimer,intervalMilliSecond);
		}
	}
	Runnable intervalTimer = new Runnable() {
		public void run() {
			if (implementNumber < intervaTime && !intervalPause) {
				implementNumber ++;
				if(intervalTimeEndListener != null){
					intervalTimeEndListener.OnIntervalTimeEnd(implementNumber);
				}
				timehandler.postDelayed(intervalTimer,intervalMilliSecond);
			}
		}
	};
	public void cancel(){
		if(scheduleTimer != null){
			scheduleTimer.cancel();
		}
		if(myTimer != null){
			timehandler.removeCallbacks(myTimer);
		}
		if(intervalTimer != null){
			timehandler.removeCallbacks(intervalTimer);
		}
		intervalTimeEndListener = null;
		implementNumber = 0;
		intervaTime = 0;
	}

	/**
	 * 定时器:xx毫秒后执行(先关闭所有其他监听事件)
	 */
	public void doLastTimeEnd(int milliSecond,OnTimeEndListener listener)
	{
		this.mListener = listener;
		cancel();
		timehandler.postDelayed(myTimer, milliSecond);
	}

	private static volatile XNTimer sInst = null;

	public static XNTimer getInstance() {
		if (sInst == null) {
			synchronized (XNTimer.class) {
				if (sInst == null) {
					sInst = new XNTimer();
				}
			}
		}

		return sInst;
	}

}
