/*
 * Wraps an androidx SavedStateRegistryController built for a SavedStateOwner. create goes through
 * the shared Factory, and each perform call forwards to the wrapped controller unchanged, so the
 * caller drives attach, restore and save at the points its lifecycle needs.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;

import kotlin.Unit;

public final class SavedStateController {
   public final SavedStateRegistryController controller;
   public static final SavedStateController.Factory factory = new SavedStateController.Factory();

   public SavedStateController(SavedStateRegistryController controller) {
      this.controller = controller;
      // The registry is read once here; the getter returns this cached reference.
      this.savedStateRegistry = controller.getSavedStateRegistry();
   }

   public static final SavedStateController create(SavedStateOwner owner) {
      return factory.createController(owner);
   }

   public final SavedStateRegistry getSavedStateRegistry() {
      return this.savedStateRegistry;
   }

   public final void performAttach() {
      this.controller.performAttach();
   }

   public final void performRestore(Bundle bundle) {
      this.controller.performRestore(bundle);
   }

   public final void performSave(Bundle outBundle) {
      this.controller.performSave(outBundle);
   }

   public final SavedStateRegistry savedStateRegistry;

   public static final class Factory {
      public final SavedStateController createController(SavedStateOwner owner) {
         // The observer is registered on the owner's lifecycle once the core attaches.
         return new SavedStateController(SavedStateRegistryController.create(owner));
      }

      /**
       * Adds a Recreator for the owner as an observer of the owner's lifecycle and returns
       * Unit.INSTANCE.
       */
      public static final Unit attachObserver(SavedStateOwner owner) {
         owner.getLifecycle().addObserver(new Recreator(owner));
         return Unit.INSTANCE;
      }
   }
}
