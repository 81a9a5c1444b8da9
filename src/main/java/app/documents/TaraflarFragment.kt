/*
 * Shows a vertical list of Taraf entries for the dosyaId it receives. When the view is created, it
 * reads the id and the type code from its arguments and asks the view model to load them if the id
 * is non-empty. It then observes the resulting LiveData, and each emission rebuilds the list with
 * a new TarafAdapter.
 */
package app.documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.hearing.TarafAdapter
import app.util2.observeLiveData
import binding.FragmentTaraflarBinding
import com.garridex.api.data.Taraf
import com.garridex.base.BaseFragment
import com.garridex.viewmodels.TaraflarViewModel

class TaraflarFragment : BaseFragment() {

    private lateinit var binding: FragmentTaraflarBinding

    private val viewModel: TaraflarViewModel by viewModels()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentTaraflarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        observeViewModel(viewModel)
        val dosyaNo = arguments?.getString("dosyaNo")
        val dosyaId = arguments?.getString("dosyaId")
        // getInt returns 0 when the key is absent, so dosyaTurKod is null only when there are no
        // arguments at all.
        val dosyaTurKod = arguments?.getInt("dosyaTurKod")

        dosyaId?.let {
            if (it.isNotEmpty() && dosyaTurKod != null) {
                viewModel.taraflar(it, dosyaTurKod)
            }
        }

        observeLiveData(viewModel.tarafList) {
            populateTarafList(it.tarafList)
        }
    }

    /**
     * Every emission sets a fresh adapter and layout manager, replacing the previous list
     * contents. A null list is passed to the adapter as is.
     */
    private fun populateTarafList(tarafList: List<Taraf?>?) {
        val tarafAdapter = TarafAdapter(tarafList)
        binding.taraflarRv.apply {
            adapter = tarafAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // One divider for the list, however often it is filled.
            if (itemDecorationCount == 0) addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }
    }
}
