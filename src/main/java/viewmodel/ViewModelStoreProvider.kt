package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.viewmodel.ViewModelKeys
import kotlin.reflect.KClass

class ViewModelStoreProvider(
    val store: ViewModelStore,
    val factory: ViewModelProvider.Factory,
    val defaultExtras: CreationExtras
) {

    val lock = Any()

    fun <T: ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String = ViewModelKeys.defaultKey(modelClass)
    ): T {
        // Holding the lock across the lookup and the create-and-put means two callers with the
        // same key never both create an instance.
        synchronized(lock) {
            // Check whether there's already a stored ViewModel.
            val existingViewModel = store[key]

            // If there's already a stored ViewModel, just return it.
            if (modelClass.isInstance(existingViewModel)) {
                if (factory is ViewModelProvider.OnRequeryFactory) {
                    factory.onRequery(existingViewModel!!)
                }
                return existingViewModel as T
            }

            // There isn't a stored ViewModel at that key, so create a new one.
            val extras = MutableCreationExtras(defaultExtras)
            // Lets the factory read the store key it is creating for.
            extras[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY] = key

            val viewModel = factory.create(modelClass.java, extras)
            store.put(key, viewModel)
            return viewModel
        }
    }
}
