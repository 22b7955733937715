package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * The addresses the client puts at the top of the server list as HeaderLabel entries
 * (ServerList2). No code of the project fills it (the add-on's online services are stand-ins), so
 * the list stays empty.
 */
public class FeaturedServers {
    public final List<String> addresses = Lists.newArrayList();
}
