package com.cynovan.maxplayer;

public class Utilities {

	public Utilities() {
	}

	/**
	 * Milliseconds as the label text: mm:ss, or h:mm:ss from one hour on
	 * */
	public String milliSecondsToTimer(long milliseconds) {
		long seconds = milliseconds / 1000;
		long hours = seconds / 3600;
		long minutes = (seconds / 60) % 60;
		seconds = seconds % 60;
		if (hours > 0) {
			return String.format("%d:%02d:%02d", hours, minutes, seconds);
		}
		return String.format("%02d:%02d", minutes, seconds);
	}

	/**
	 * Percent played, 0 before the video knows its duration
	 * */
	public int getProgressPercentage(long currentDuration, long totalDuration) {
		if (totalDuration <= 0) {
			return 0;
		}
		return (int) (currentDuration * 100 / totalDuration);
	}

	/**
	 * Position in milliseconds for a percent of the duration
	 * */
	public int progressToTimer(int progress, int totalDuration) {
		return (int) ((long) progress * totalDuration / 100);
	}
}
