/*
 * Restarts the alpha animation resource on the activity's view with the given id, and does nothing
 * when the animation or view is absent.
 */
package com.velbevan.jogodebuzios.animation;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.velbevan.jogodebuzios.R;

public class ViewAnimations {

   public static void playAlphaAnimation(Activity activity, int id){

      Animation animation = AnimationUtils.loadAnimation(activity, R.anim.alpha);

      if(animation != null){

         animation.reset();

         View v = activity.findViewById(id);
         if(v != null){
            // Clearing any running animation lets a repeat call start the fade over.
            v.clearAnimation();
            v.startAnimation(animation);
         }
      }
   }
}
