/*
 * Stand-in for the ad SDK's RequestConfiguration (no registry here serves that SDK): the
 * child-directed tag and the maximum ad content rating.
 */
package com.google.android.gms.ads;

public final class RequestConfiguration {

	public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;
	public static final String MAX_AD_CONTENT_RATING_G = "G";

	private final int tagForChildDirectedTreatment;
	private final String maxAdContentRating;

	private RequestConfiguration(Builder builder) {
		tagForChildDirectedTreatment = builder.tagForChildDirectedTreatment;
		maxAdContentRating = builder.maxAdContentRating;
	}

	public int getTagForChildDirectedTreatment() {
		return tagForChildDirectedTreatment;
	}

	public String getMaxAdContentRating() {
		return maxAdContentRating;
	}

	public Builder toBuilder() {
		return new Builder().setTagForChildDirectedTreatment(tagForChildDirectedTreatment)
				.setMaxAdContentRating(maxAdContentRating);
	}

	/**
	 * This builder has setters only for the child-directed tag and the content rating, whereas the
	 * SDK's builder also sets under-age consent and test device ids.
	 */
	public static final class Builder {
		private int tagForChildDirectedTreatment = -1; // not specified
		private String maxAdContentRating = "";

		public Builder setTagForChildDirectedTreatment(int tag) {
			tagForChildDirectedTreatment = tag;
			return this;
		}

		public Builder setMaxAdContentRating(String rating) {
			maxAdContentRating = rating;
			return this;
		}

		public RequestConfiguration build() {
			return new RequestConfiguration(this);
		}
	}
}
