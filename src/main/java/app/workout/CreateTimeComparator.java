/*
 * Sorts MyTrainingPlan items newest first by comparing the second plan's create time with the
 * first's; null times go last, and other element types fail the cast.
 */
package app.workout;

import com.cylalor.workouthelper.vo.MyTrainingPlan;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * 
 * 按照创建时间排序（由大到小）
 *
 */
public final class CreateTimeComparator<T> implements Comparator<T> {

	@Override
	public final int compare(T obj1, T obj2) {
		MyTrainingPlan activity1 = (MyTrainingPlan) obj1;
		MyTrainingPlan activity2 = (MyTrainingPlan) obj2;
		
		return ComparisonsKt.compareValues(activity2.getCreateTime(), activity1.getCreateTime());
	}
}
