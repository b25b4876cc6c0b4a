# Stand-in for the CRAN package 'moments' (see DESCRIPTION), written from TimeUtils' calls.
# Both use population moments m_k = mean((x - mean(x))^k).

# Skewness: m3 / m2^1.5
skewness <- function(x) {
  d <- x - mean(x)
  mean(d^3) / mean(d^2)^1.5
}

# Kurtosis: m4 / m2^2 (no 3 subtracted, so a normal sample gives about 3)
kurtosis <- function(x) {
  d <- x - mean(x)
  mean(d^4) / mean(d^2)^2
}
