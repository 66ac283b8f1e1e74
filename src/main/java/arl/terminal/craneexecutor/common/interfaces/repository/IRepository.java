/*
 * Generic storage contract for entities of type T: add one or many, update, delete, and fetch all
 * or by ISpecification; every operation may throw.
 */
package arl.terminal.craneexecutor.common.interfaces.repository;

import java.util.List;

public interface IRepository<T> {
    void add(Iterable<T> entities) throws Exception;
    void delete(T entity) throws Exception;
    void update(T entity) throws Exception;
    List<T> get(ISpecification spec) throws Exception;
    List<T> getAll() throws Exception;
    void add(T entity) throws Exception;
}
