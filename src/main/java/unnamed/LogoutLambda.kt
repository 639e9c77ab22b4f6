/*
 * Boolean callback that ignores its argument and calls the activity's logout.
 */
package unnamed

import com.zenvelio.iptv.front.vod.movies.MoviePlayerActivity

class LogoutLambda(private val activity: MoviePlayerActivity) : (Boolean) -> Unit { override fun invoke(p0:Boolean) {activity.callLogout() }}
