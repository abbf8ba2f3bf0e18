// Stand-in for Meta Audience Network's Ad (not served here): the ad an event is about.
package com.facebook.ads;

public interface Ad {
}
