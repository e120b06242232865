/*
 * Adapts a view-binding function into a callable (View) -> Any? object, so one shared instance can
 * turn an inflated dialog root into its binding. invoke looks up four child views in a fixed order
 * and builds the binding only when all of them are found.
 */
package app.syrodor

import android.view.View
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.DialogFragmentSyroDorSuccessfullyReadyBinding
import com.google.android.material.button.MaterialButton
import com.valvotra.bnpl.core.view.AppTextView
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The constructor arguments go straight to FunctionReferenceImpl, which uses them to describe the
 * referenced function; INSTANCE supplies them.
 */
class AlfaCardBindFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
   FunctionReferenceImpl(arity, owner, name, signature, flags),
   (View) -> Any? {

   // Binds the dialog layout; fails with the resource name of the first missing child view.
   override fun invoke(p0: View): DialogFragmentSyroDorSuccessfullyReadyBinding {
      // id is set before each lookup, so on failure it holds the id that was missing. For example,
      // if the button is found but the next text view is not, id is 2131362204 at the throw.
      var id = 2131362203
      val button = ViewBindings.findChildViewById<MaterialButton>(p0, 2131362203)
      if (button != null) {
         id = 2131362204
         val view1 = ViewBindings.findChildViewById<AppTextView>(p0, 2131362204)
         if (view1 != null) {
            id = 2131362205
            val view2 = ViewBindings.findChildViewById<AppTextView>(p0, 2131362205)
            if (view2 != null) {
               id = 2131362206
               // The Space is only checked for presence and is not passed to the binding.
               if (ViewBindings.findChildViewById<Space>(p0, 2131362206) != null) {
                  // The cast assumes the root view is a ConstraintLayout; any other root type
                  // throws ClassCastException.
                  return DialogFragmentSyroDorSuccessfullyReadyBinding(p0 as ConstraintLayout, button, view1, view2)
               }
            }
         }
      }

      val resourceName = p0.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: " + resourceName)
   }

   companion object {
      @JvmField
      val INSTANCE = AlfaCardBindFunction(
         1,
         DialogFragmentSyroDorSuccessfullyReadyBinding::class.java,
         "bind",
         "bind(Landroid/view/View;)Lcom/valvotra/bnpl/databinding/DialogFragmentSyroDorSuccessfullyReadyBinding;",
         0
      )
   }
}
