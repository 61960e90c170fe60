// Stand-in for Google Play services analytics, which no registry here serves: only what the app
// calls.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
	public static class ScreenViewBuilder {
		public Map<String, String> build() {
			Map<String, String> hit = new HashMap<String, String>();
			// Real builders use key &t instead.
			hit.put("hitType", "screenview");
			return hit;
		}
	}
}
