/*
 * Stand-in for the maker's rate library (it can't be had): what the rate dialog calls when the
 * user picks feedback.
 */
package mobi.charmer.lib.rate;

public interface Feedback {

    void startFeedback();
}
