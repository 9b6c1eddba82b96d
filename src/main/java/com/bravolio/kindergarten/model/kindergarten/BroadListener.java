/*
 * Declares two callbacks, showVideo and showVideoZan, each taking no arguments and returning
 * nothing.
 */
package com.bravolio.kindergarten.model.kindergarten;

public interface BroadListener {
	void showVideo();
	void showVideoZan();
}
