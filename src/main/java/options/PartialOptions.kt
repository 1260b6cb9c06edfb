package options

/** Partial custom tab options: sizes in dp, positions and types as the library's ints. */
class PartialOptions(
    val initialHeight: Double?,
    val activityHeightResizeBehavior: Int?,
    val initialWidth: Double?,
    val sideSheetBreakpoint: Double?,
    val sideSheetMaximizationEnabled: Boolean?,
    val sideSheetPosition: Int?,
    val sideSheetDecorationType: Int?,
    val sideSheetRoundedCornersPosition: Int?,
    val cornerRadius: Int?,
    val backgroundInteractionEnabled: Boolean?,
)
