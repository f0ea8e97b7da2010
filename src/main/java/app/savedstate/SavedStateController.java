package app.savedstate;

import android.os.Bundle;

import app.savedstate.core.SavedStateCore;

import kotlin.Unit;

/**
 * A thin wrapper. Each perform call goes unchanged to the core, and the registry is built once
 * around that same core.
 */
public final class SavedStateController {
   public final SavedStateCore controller;
   public static final SavedStateController.Factory factory = new SavedStateController.Factory();

   public SavedStateController(SavedStateCore controller) {
      this.controller = controller;
      // The registry is built on the core passed in, so the registry and the perform calls act on
      // one core.
      this.savedStateRegistry = new SavedStateRegistry(controller);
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
      /**
       * The lambda only runs when the core invokes it, so the observer is not added during
       * construction.
       */
      public final SavedStateController createController(SavedStateOwner owner) {
         // The observer is registered on the owner's lifecycle once the core attaches.
         return new SavedStateController(new SavedStateCore(owner, () -> attachObserver(owner)));
      }

      /**
       * Returns Unit so it can serve as the core's callback body. Each run adds another observer.
       */
      public static final Unit attachObserver(SavedStateOwner owner) {
         owner.getLifecycle().addObserver(new SavedStateAttachObserver(owner));
         return Unit.INSTANCE;
      }
   }
}
