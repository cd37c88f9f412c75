package homeadapter

import android.content.Context

/**
 * The JYQH elder home's grid: the same text cells as the elder home.
 */
class JyqhMainAdapter(context: Context) : ElderMainAdapter(context)
