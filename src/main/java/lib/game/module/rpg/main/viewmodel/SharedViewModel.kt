/*
 * An empty shared model, and the default no-argument factory for it, with nothing added.
 */
package lib.game.module.rpg.main.viewmodel

import androidx.lifecycle.ViewModelProvider
import com.mc.cpyr.lib_common.base.BaseViewModel

/** The model the lottery screen shares with the other screens of its activity. */
class SharedViewModel : BaseViewModel()

class SharedViewModelFactory : ViewModelProvider.NewInstanceFactory()
