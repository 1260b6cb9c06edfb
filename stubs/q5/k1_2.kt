// Stand-in for kotlinx.coroutines' supervisor job under its shortened name (hands on to SupervisorJob()).
package q5

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

class k1_2 : CompletableJob by SupervisorJob()
