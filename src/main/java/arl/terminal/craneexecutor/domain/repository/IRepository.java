package arl.terminal.craneexecutor.domain.repository;

/**
 * General interface for repository operations.
 * @param <T> type of entity on which the repository operates
 */
public interface IRepository<T> {

    /**
     * Adds a new entity to the repository.
     * @param entity entity to be added
     */
    void add(T entity) throws Exception;

    /**
     * Updates an existing entity.
     * @param entity entity to be updated
     */
    void update(T entity) throws Exception;

    /**
     * Add or update an entity.
     * @param entity entity to be added/updated
     */
    void addOrUpdate(T entity) throws Exception;

    /**
     * Delete the given entity from repository.
     *
     * @param entity entity to be deleted
     */
    void delete(T entity) throws Exception;

    /**
     * Delete all records from this repository.
     */
    void deleteAll() throws Exception;

    /**
     * Retrieves just the first record from repository.
     * @return first record or null if repository is empty
     */
    T getFirstOrDefault() throws Exception;
}
