package com.zenvelio.iptv.front.vod.tvshows.details.season

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvelio.iptv.data.viewmodels.vod.shows.GetTvSeasonEpisodesViewModel
import com.zenvelio.iptv.databinding.FragmentTvSeasonBinding
import com.zenvelio.iptv.front.base.BaseFragment
import com.zenvelio.iptv.navigation.Navigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ResourceObserver

class TvSeasonFragment : BaseFragment() {
    internal lateinit var binding: FragmentTvSeasonBinding
    private val viewModel by viewModel<GetTvSeasonEpisodesViewModel>()
    private var seasonId: Int? = null
    private var seasonNumber: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTvSeasonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key reads as -1, which the check below treats as invalid.
        arguments?.let {
            seasonId = it.getInt("season_id", -1)
            seasonNumber = it.getInt("season_number", -1)
        }

        // Finishing the activity does not stop this method, so the request below still runs.
        if (seasonId == -1 || seasonNumber == -1) activity?.finish()

        // Bound to viewLifecycleOwner so the observer is dropped when the view is destroyed.
        // The season's episodes are shown by ResourceObserver's TvSeasonFragment branch (any unmatched kind).
        viewModel.tvShowSeason.observe(viewLifecycleOwner, ResourceObserver(this, EPISODES_OBSERVER))

        // Seasons are stored per show and number: the show is the one the hosting details screen was opened with.
        viewModel.getTvShowEpisodesBy(requireActivity().intent.getIntExtra(Navigation.TV_SHOW, -1), seasonNumber!!)
    }

    companion object {
        private const val EPISODES_OBSERVER = 18

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment TvSeasonFragment.
         */
        fun newInstance(seasonId: Int, seasonNumber: Int) =
            TvSeasonFragment().apply {
                // These keys must match the ones read in onViewCreated.
                arguments = Bundle().apply {
                    putInt("season_id", seasonId)
                    putInt("season_number", seasonNumber)
                }
            }
    }
}
