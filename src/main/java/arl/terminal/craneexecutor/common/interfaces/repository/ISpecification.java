/*
 * Query description passed to IRepository.get: where clause and arguments, grouping, limit,
 * ordering and filter.
 */
package arl.terminal.craneexecutor.common.interfaces.repository;

public interface ISpecification {
    String getWhere();
    String[] getWhereArguments();
    String getGroupBy();
    String getLimit();
    String getOrderBy();
    String getFilter();
}
