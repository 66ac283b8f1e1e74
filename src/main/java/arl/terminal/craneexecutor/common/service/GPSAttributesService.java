/*
 * Wraps an injected repository to read and store GPSAttributes records, logging and swallowing any
 * repository exception. Reads fall back to an empty list, so getFirst returns null both when
 * nothing is stored and when the read fails, and add drops a record it cannot save without telling
 * the caller.
 */
package arl.terminal.craneexecutor.common.service;

import arl.terminal.craneexecutor.common.interfaces.repository.IRepository;
import arl.terminal.craneexecutor.common.interfaces.repository.ISpecification;
import arl.terminal.craneexecutor.models.sync.GPSAttributes;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GPSAttributesService {

    private static final Logger logger = LoggerFactory.getLogger(GPSAttributesService.class);
    private IRepository repository;

    public GPSAttributesService(IRepository repository){
        this.repository = repository;
    }

    public GPSAttributes getFirst(){
        List<GPSAttributes> items = new ArrayList<>();
        try {
            items = this.repository.getAll();
        }
        catch (Exception e){
            logger.error("Error getting gps attributes from repository", e);
        }
        // Takes the first element in whatever order getAll returns; an empty list gives null.
        return items.size() == 0 ? null : items.get(0);
    }

    public List<GPSAttributes> get(ISpecification spec){
        List<GPSAttributes> items = new ArrayList<>();
        try {
            items = this.repository.get(spec);
        }
        catch (Exception e){
            logger.error("Error getting gps attributes from repository", e);
        }
        // Empty list when the query threw.
        return items;
    }

    public void add(GPSAttributes attributes){
        try {
            this.repository.add(attributes);
        }
        catch (Exception e){
            logger.error("Error saving GPS attributes to repository", e);
        }
    }
}
