package app.paint;

import com.cytevex.widget.bmi.BMIView;

import permission.guide.UnitConverter;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class BmiColorArrayProvider extends Lambda<int[]> implements Function0<int[]> {
  /**
   * The range colors are read from this view on every invoke() call and never cached.
   */
  public final BMIView view;

  @Override
  public int[] invoke() {
    int[] intArray;
    BMIView view = this.view;
    Intrinsics.checkParameterIsNotNull(view, "$this$getBMIColorArray");
    // start and end color of each of the six BMI ranges, in order
    intArray = new int[]{ (UnitConverter.getFirstRangeColors(view))[0], (UnitConverter.getFirstRangeColors(view))[1], (UnitConverter.getSecondRangeColors(view))[0], (UnitConverter.getSecondRangeColors(view))[1], (UnitConverter.getThirdRangeColors(view))[0], (UnitConverter.getThirdRangeColors(view))[1], (UnitConverter.getFourthRangeColors(view))[0], (UnitConverter.getFourthRangeColors(view))[1], (UnitConverter.getFifthRangeColors(view))[0], (UnitConverter.getFifthRangeColors(view))[1], (UnitConverter.getSixthRangeColors(view))[0], (UnitConverter.getSixthRangeColors(view))[1]};
    // Always 12 entries: index 2k holds the start and 2k+1 the end of range k, k from 0 to 5.
    return intArray;
  }

  public BmiColorArrayProvider(BMIView view) {
    super(0);
    this.view = view;
  }
}
