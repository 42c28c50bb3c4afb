;; What a Clojure caller does with the three log4j proxies.
;; Run it with: mvn -q compile exec:java
(import '[clj_logging_config.log4j.proxy$org.apache.log4j
          LayoutClosure0 AppenderSkeletonClosure0 WriterAppenderClosure0]
        '[org.apache.log4j Logger Level]
        '[java.io StringWriter])

(def layout
  (init-proxy (LayoutClosure0.)
              {"format" (fn [this event]
                          (str (.getLevel event) " " (.getRenderedMessage event) "\n"))
               "ignoresThrowable" (fn [this] true)
               "activateOptions" (fn [this])}))

(def collected (atom []))

(def collector
  (init-proxy (AppenderSkeletonClosure0.)
              {"append" (fn [this event] (swap! collected conj (.getRenderedMessage event)))
               "close" (fn [this])
               "requiresLayout" (fn [this] false)}))

(def out (StringWriter.))

(def writer (init-proxy (WriterAppenderClosure0. layout out) {}))

(def logger (doto (Logger/getLogger "example")
              (.setAdditivity false)
              (.setLevel Level/DEBUG)
              (.addAppender collector)
              (.addAppender writer)))

(.debug logger "starting")
(.info logger "disk at 80%")
(.warn logger "disk at 95%")

(update-proxy layout {"format" (fn [this event]
                                 (str "[" (.getLevel event) "] " (.getRenderedMessage event) "\n"))})

(.error logger "disk full")

(println "collector received:" @collected)
(print (str "writer received:\n" out))
(flush)
